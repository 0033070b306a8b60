package contracts

/** What screens see of the user repository (repositories.UserRepositoryImpl). */
interface UserRepository
