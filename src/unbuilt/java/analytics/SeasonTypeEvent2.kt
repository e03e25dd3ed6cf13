package analytics

class SeasonTypeEvent2(private val seasonState: BoosterAnalyticParams) :
    Function1<EventBuilder, Unit> {
    override fun invoke(builder: EventBuilder) {
        // Same as SeasonTypeEvent: the shared booster params, then the type name.
        boosterParamsWriter.invoke(builder, seasonState)
        builder.putString("type", boosterTypeName(seasonState.boosterType))
    }
}
