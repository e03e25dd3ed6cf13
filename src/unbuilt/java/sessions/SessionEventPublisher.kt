/*
 * Sends each session event by requesting a new transport from the factory. The event's toString is
 * encoded to bytes as the serializer. The trailing lambda passed with the event is empty, so
 * whatever it receives is ignored.
 */
package sessions

class SessionEventPublisher(
    private val transportFactory: uc.b_2<e8.g_2>
) :
    SessionEventListener {

    override fun onSessionEvent(sessionEvent: LengthHolder) {
        val transport = transportFactory.get().a(
            "FIREBASE_APPQUALITY_SESSION",
            e8.b_2("json"),
            { input: LengthHolder -> input.toString().toByteArray() })

        val event = e8.a_2(sessionEvent, e8.d_2.DEFAULT)

        transport.a(event) { }
    }
}
