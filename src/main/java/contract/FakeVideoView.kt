/*
 * One callback that tells the recorded-video call screen its call has begun.
 */
package contract

/** The recorded-video call screen: the call has started. */
interface FakeVideoView {
    fun onCallStart()
}
