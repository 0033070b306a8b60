package listeners

/**
 * Receives the answer of the resume/start-over dialog: 1 start over, 2 resume, 3 closed.
 */
interface ResumeStartListener {
    /**
     * Codes other than 1, 2 and 3 have no meaning in this contract.
     */
    fun onResult(choice: Int)
}
