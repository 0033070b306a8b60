/*
 * Maps a field index from the login flow to a call to showFieldError on the matching edit field of
 * the login binding. Indices 0 to 3 pass true. Null, any other index, or a missing binding does
 * nothing.
 */
package app.category

class FocusFieldObserver(

    private val fragment: LoginFragment

) : (Int?) -> Unit {

    override fun invoke(fieldIndex: Int?) {

        fragment.binding?.let { binding ->

            when (fieldIndex) {
                0 -> {
                    fragment.showFieldError(binding.nameEdit, true)
                }

                1 -> {
                    fragment.showFieldError(binding.p1Edit, true)
                }

                2 -> {
                    fragment.showFieldError(binding.p2Edit, true)
                }

                3 -> {
                    fragment.showFieldError(binding.p3Edit, true)
                }

                // Index 4 targets the same p3Edit field as index 3, but passes false instead of
                // true.
                4 -> {
                    fragment.showFieldError(binding.p3Edit, false)
                }
            }
        }
    }
}
