package app.rewards

// Returns this state's value when it is a [RewardError]; returns null otherwise.
val RewardedState.payloadOrNull: RewardError?
    get() = value as? RewardError
