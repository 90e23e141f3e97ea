package callback

/** The callback of an IM call that answers nothing: the IM SDK's RequestCallback of Void. */
interface RequestCallback : com.netease.nimlib.sdk.RequestCallback<Void>
