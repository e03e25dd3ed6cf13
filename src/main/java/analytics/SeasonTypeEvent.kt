package analytics

/**
 * Writes the booster parameters through boosterParamsWriter, then adds the booster type's name as
 * "type".
 */
class SeasonTypeEvent(private val seasonState: BoosterAnalyticParams) :
    Function1<AnalyticEvent, Unit> {
    override fun invoke(builder: AnalyticEvent) {
        boosterParamsWriter.invoke(builder, seasonState)
        builder.putString("type", seasonState.boosterType.boosterTypeName())
    }
}
