/*
 * Collects the fields of one pay-log entry in a LinkedHashMap, so toMap keeps the order in which
 * the setters were first called; a field set twice keeps its first position and takes the last
 * value.
 */
package app.cylatix.syveza.entity

/** One step of a payment, as reported to the server's pay log: the fields that were set. */
class PayLogParams {
    private val fields = LinkedHashMap<String, String?>()

    /** The fields set, by name. */
    fun toMap(): Map<String, String?> = fields

    fun setUserId(userId: String) { fields["userId"] = userId }

    fun setType(type: String) { fields["type"] = type }

    /**
     * Setters that take a nullable value still store the key when the value is null, so the map
     * lists the field anyway.
     */
    fun setPriceId(priceId: String?) { fields["priceId"] = priceId }

    fun setPaymentId(paymentId: String) { fields["paymentId"] = paymentId }

    fun setChannelName(channelName: String?) { fields["channelName"] = channelName }

    fun setSubChannelName(subChannelName: String?) { fields["subChannelName"] = subChannelName }

    fun setName(name: String) { fields["name"] = name }

    fun setUri(uri: String?) { fields["uri"] = uri }

    fun setTarget(target: String) { fields["target"] = target }

    fun setState(state: String) { fields["state"] = state }

    fun setMessage(message: String?) { fields["message"] = message }
}
