package callbacks

import android.view.View
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse

/**
 * Shows the TMDB person answer on the person screen: birthday, place of birth, biography and the
 * films the person is known for. The answer ends the loading; a null answer (failed lookup)
 * leaves the details from the cast model as they are.
 */
class CastInfoCallback(val activity: PersonCastInfoActivity) : (TMDBCastPersonResponse?) -> Unit {

    override fun invoke(value: TMDBCastPersonResponse?) {
        val binding = activity.binding
        // The indicator is hidden first, so a failed lookup also ends the loading state.
        binding.progressBar.visibility = View.GONE
        val person = value ?: return
        // Missing fields show as empty text rather than "null".
        binding.details.tvBirthday.text = person.birthday ?: ""
        binding.details.tvPlaceOfBirth.text = person.place_of_birth ?: ""
        binding.details.tvBiography.text = person.biography ?: ""
        // Null titles are skipped and the rest are joined with a bare comma. No credits passes
        // null.
        activity.showKnownFor(person.movie_credits?.cast?.mapNotNull { it.title }?.joinToString(","))
    }
}
