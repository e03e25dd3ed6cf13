package analytics

/**
 * Same output as SeasonTypeEvent: the booster parameters, then the booster type's name as "type".
 */
class SeasonTypeEvent2(private val seasonState: BoosterAnalyticParams) :
    Function1<AnalyticEvent, Unit> {
    override fun invoke(builder: AnalyticEvent) {
        boosterParamsWriter.invoke(builder, seasonState)
        builder.putString("type", seasonState.boosterType.boosterTypeName())
    }
}
