package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity$a;

/**
 * Like HiltBaseActivity2, but its constructor only works when the subclass is
 * PlayerSelectionActivity.
 */
public abstract class BaseBindingActivity2<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements zb.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object g() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    public BaseBindingActivity2() {
        // The inflater is fixed to PlayerSelectionActivity's binding, whatever VB the subclass
        // declares.
        super((cd.l_2<? super LayoutInflater, ? extends VB>) (cd.l_2) PlayerSelectionActivity$a.i);
        // The cast fails at construction for any other subclass.
        b0(new PlayerSelectionInjector((PlayerSelectionActivity) this));
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 k() {
        return wb.a_2.a(this, super.k());
    }

}
