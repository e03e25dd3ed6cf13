/*
 * Supplies a new PermissionFragment each time the navigator asks for the permission screen.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.permission.PermissionFragment
import navigation.ScreenCreator

class PERMISSION : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return PermissionFragment()
  }
}
