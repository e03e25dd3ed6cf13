package analytics

class SeasonTypeEvent(private val seasonState: BoosterAnalyticParams) :
    Function1<EventBuilder, Unit> {
    override fun invoke(builder: EventBuilder) {
        // The shared booster params are written first, then the booster type name under "type".
        boosterParamsWriter.invoke(builder, seasonState)
        builder.putString("type", boosterTypeName(seasonState.boosterType))
    }
}
