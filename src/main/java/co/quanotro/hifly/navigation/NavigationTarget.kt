package co.quanotro.hifly.navigation

/** Which biometric data a consent request covers. */
enum class NavigationTarget { Face, FaceAndVoice, Generation, Voice }
