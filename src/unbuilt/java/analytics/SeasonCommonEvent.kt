package analytics

class SeasonCommonEvent(private val seasonState: BoosterAnalyticParams) :
    Function1<EventBuilder, Unit> {
    override fun invoke(builder: EventBuilder) {
        // Writes only the shared booster params. No type key is added.
        boosterParamsWriter.invoke(builder, seasonState)
    }
}
