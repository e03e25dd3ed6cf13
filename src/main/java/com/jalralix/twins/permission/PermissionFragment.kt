/*
 * Shows the permission_fragment layout and ties it to PermissionFragmentViewModel through its base
 * class. The view model starts the permission request as soon as it is created, so view creation
 * here only calls super.
 */
package com.jalralix.twins.permission

import android.os.Bundle
import android.view.View
import com.jalralix.twins.databinding.PermissionFragmentBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import tile.connect.matching.game.R

class PermissionFragment : Hilt_PermissionFragment<PermissionFragmentViewModel>(
        R.layout.permission_fragment,
        PermissionFragmentViewModel::class
) {
    private val binding by viewBinding(PermissionFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
