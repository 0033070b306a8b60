/*
 * Click handler that opens the VPN connect screen from the login fragment's context.
 */
package app.category

import android.content.Intent
import android.view.View
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity

class OpenVpnClick(

    private val fragment: LoginFragment

) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.startActivity(
            Intent(
                fragment.requireContext(), VPNConnectActivity::class.java
            )
        )
    }
}
