package sessions

/** Class for holding each of the data collection statuses. */
data class DataCollectionStatus  (
    val performance: DataCollectionState = DataCollectionState.COLLECTION_ENABLED,
    val crashlytics: DataCollectionState = DataCollectionState.COLLECTION_ENABLED,
    val sessionSamplingRate: Double = 1.0
)
