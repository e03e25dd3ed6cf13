package analytics

/**
 * Delegates all fields to boosterParamsWriter using the given booster parameters.
 */
class SeasonCommonEvent(private val seasonState: BoosterAnalyticParams) :
    Function1<AnalyticEvent, Unit> {
    override fun invoke(builder: AnalyticEvent) {
        boosterParamsWriter.invoke(builder, seasonState)
    }
}
