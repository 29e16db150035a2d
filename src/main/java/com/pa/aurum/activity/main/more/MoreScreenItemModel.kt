/*
 * Ties each More screen row to a fixed string label and drawable icon, leaving only the click
 * behaviour to the caller. Each subclass sets both resource ids in its superclass call, so
 * building a row needs just a lambda. The sealed parent lets list code read label, icon and action
 * from any row without knowing its kind.
 */
package com.pa.aurum.activity.main.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pa.aurum.R

/**
 * The annotations let lint flag a wrong resource type passed here, and action runs whatever lambda
 * the creator supplied.
 */
sealed class MoreScreenItemModel(
    @param:StringRes val label: Int,
    @param:DrawableRes val icon: Int,
    val action: () -> Unit
) {
    class Cheat(action: () -> Unit) : MoreScreenItemModel(
        label = R.string.cheat_label,
        icon = R.drawable.ic_ussr_logo,
        action = action
    )

    class Bonus(action: () -> Unit) : MoreScreenItemModel(
        label = R.string.more_bonus,
        icon = R.drawable.ic_coins,
        action = action
    )

    class FAQ(action: () -> Unit) : MoreScreenItemModel(
        label = R.string.more_faq,
        icon = R.drawable.ic_faq,
        action = action
    )

    class Support(action: () -> Unit) : MoreScreenItemModel(
        label = R.string.more_support,
        icon = R.drawable.ic_support,
        action = action
    )

    class About(action: () -> Unit) : MoreScreenItemModel(
        label = R.string.more_about,
        icon = R.drawable.ic_about,
        action = action
    )

    class AccountDeletion(action: () -> Unit) : MoreScreenItemModel(
        label = R.string.account_deletion_label,
        icon = R.drawable.ic_cleaning_services,
        action = action
    )
}
