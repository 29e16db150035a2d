/*
 * Holds one RowScope Compose lambda that shows the localized copy-ID label as slot content.
 */
package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

object ComposableSingletonsProfileCardKt {
  /**
   * stringResource resolves during composition, so the label follows the current locale.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.copy_id_btn))
  }
}
