// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation 1.x, not served here): an
// AppCompatActivity hosting a Fragmentation stack on its support FragmentManager. The back key goes to the active
// fragment (then its parents) first; when none consumes it, the stack pops, and with only the root fragment left
// the activity finishes.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** A transaction with extras (a tag of the caller's choosing) on this activity's fragment manager. */
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(null, this);
    }

    /** The fragment of exactly this class on the activity's fragment manager, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        ISupportFragment active = SupportHelper.getActiveFragment(getSupportFragmentManager());
        while (active != null) {
            if (active.onBackPressedSupport()) {
                return;
            }
            Fragment parent = ((Fragment) active).getParentFragment();
            active = parent instanceof ISupportFragment ? (ISupportFragment) parent : null;
        }
        onBackPressedSupport();
    }

    /** Back key not consumed by a fragment: pop the stack, or finish when only the root fragment is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            TransactionDelegate.pop(getSupportFragmentManager());
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
