package mapper

/**
 * Maps the api's answers to the app's models for [data.ApiRepository].
 */
class ModelMapper
