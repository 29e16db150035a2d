/*
 * Renders one onboarding page: a looping Lottie animation over a gradient background, with a white
 * text block below it holding a title and description taken from the model's resource ids. When
 * the model is flagged as promo, a promo-code field is added under the text. Each edit restarts a
 * 500 ms main-thread timer, and when it fires the current text goes to the app manager and the
 * field is replaced with what that call returns. The preview builds a promo-enabled model so the
 * field is shown.
 */
package com.pa.aurum.activity.onboard.screens.onboard

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ma.common.SplashGradient
import com.pa.aurum.R
import java.util.Locale

@Composable
fun OnboardStepScreen(data: OnboardModel) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = SplashGradient())
    ) {
        // The refs let the text block anchor its top to the animation's bottom edge.
        val (animation, textBlock) = createRefs()
        // The composition stays null until the raw resource loads, and LottieAnimation draws
        // nothing until then.
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(data.animation))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxHeight(0.45f)
                .fillMaxWidth()
                .constrainAs(animation) {
                    top.linkTo(parent.top)
                },
            restartOnPlay = true,
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.BottomCenter
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxWidth()
                .constrainAs(textBlock) {
                    // Linking top and bottom with fillToConstraints stretches the white block over
                    // whatever height the animation leaves, about 55% of the screen.
                    top.linkTo(animation.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(data.title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(data.description),
                color = colorResource(R.color.faqBodyTextColor),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The handler and text state exist only in this branch, so non-promo pages never
            // schedule lookups.
            if (data.isPromo) {
                val context = LocalContext.current
                // Remembering one Handler across recompositions lets
                // removeCallbacksAndMessages(null) cancel the lookup already pending from the
                // previous keystroke. A fresh handler on each recomposition would leave earlier
                // lookups queued.
                val handler = remember { Handler(Looper.getMainLooper()) }
                // Holds the text as typed, possibly lowercase. It is uppercased only when
                // displayed.
                var lastText by remember { mutableStateOf("") }
                val promoModifier = Modifier
                    .fillMaxWidth(0.5f)
                    .semantics { this.contentDescription = "promo_code" }
                val textStyle = TextStyle.Default.copy(
                    color = colorResource(R.color.colorAccent),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // Locale.ROOT keeps the uppercasing independent of the device language.
                OutlinedTextField(
                    value = lastText.uppercase(Locale.ROOT),
                    onValueChange = {
                        handler.removeCallbacksAndMessages(null)
                        lastText = it
                        handler.postDelayed({
                            // This runs only after 500 ms pass with no further edit. For example,
                            // typing "ab" quickly queues one lookup for "ab", because the second
                            // keystroke cancels the first. The lambda reads lastText when it
                            // fires, so it sees the latest input, and the returned value then
                            // overwrites the field.
                            val appManager = context.appComponent.appManager()
                            val newPromoPrice = appManager.promoPriceFromSlug(lastText)
                            lastText = newPromoPrice
                        }, 500)
                    },
                    modifier = promoModifier,
                    textStyle = textStyle,
                    placeholder = { Text(text = "Promo code") },
                    singleLine = true
                )
            }
        }
    }
}

@Preview
@Composable
private fun OnboardStepPreview() {
    // The arguments are title string, description string, raw animation and the promo flag, set to
    // true here.
    val model = OnboardModel(
        R.string.onboarding_title_step1,
        R.string.onboarding_description_step1,
        R.raw.onboard_1,
        true
    )
    OnboardStepScreen(model)
}
