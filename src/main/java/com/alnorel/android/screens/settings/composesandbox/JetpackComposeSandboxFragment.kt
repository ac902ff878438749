/*
 * Hosts a Compose screen inside a fragment and connects it to a view model through a one-way loop:
 * the screen reads the view model's state and effects, and user clicks send events back.
 * `initialize` must inject `viewModelProvider` before the `viewModel` delegate is first read,
 * because reading an unset `lateinit` field throws `UninitializedPropertyAccessException`.
 * `onCreateView` returns a `ComposeView` whose content is wrapped in `AlnorelTheme`. The screen
 * collects state while the lifecycle allows and collects effects to show snackbars. The clickable
 * card, both buttons and each notification row map to `LoadNotifications`, `ButtonClicked` and
 * `RemoveNotification` events.
 */
package com.alnorel.android.screens.settings.composesandbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.libstyle.compose.theme.H1
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textS
import com.alnorel.android.libstyle.compose.theme.textXS
import com.alnorel.android.libstyle.compose.theme.radiusShape
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.screens.BaseFragment
import javax.inject.Inject

class JetpackComposeSandboxFragment : BaseFragment() {

    /**
     * Held as a `Provider` rather than an instance, so the view model is requested only when the
     * `viewModelsFromProvider` delegate asks for one.
     */
    @Inject
    lateinit var viewModelProvider: Provider<JetpackComposeSandboxViewModel>

    // The saved state handle passed to the factory lambda is not needed here
    private val viewModel: JetpackComposeSandboxViewModel by viewModelsFromProvider { viewModelProvider }

    override fun initialize() {
        DaggerJetpackComposeSandboxComponent.create().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content lambda runs when the view is composed. `AlnorelTheme` supplies the colour
        // scheme, shapes and typography extensions (`H1`, `textM`, `radiusShape`, ...) that the
        // composables below read from `MaterialTheme`.
        return ComposeView(requireContext()).apply {
            setContent {
                AlnorelTheme {
                    JetpackComposeSandboxScreen()
                }
            }
        }
    }

    /**
     * A member of the fragment rather than a top-level function because it reads `viewModel`
     * directly. The composables below it receive only plain values and callbacks.
     */
    @Composable
    fun JetpackComposeSandboxScreen() {
        // Recomposes whenever the view model emits a new `State`, and pauses collection while the
        // lifecycle is below the started state.
        val uiState by viewModel.observeState().collectAsStateWithLifecycle()

        // `remember` keeps the same host across recompositions. A fresh host on each recomposition
        // would drop the snackbar that is showing.
        val snackbarHostState = remember { SnackbarHostState() }

        // The `Unit` key starts this collector once, when the screen enters composition, and never
        // restarts it on recomposition. Compose cancels it when the screen leaves. `showSnackbar`
        // suspends until the snackbar is dismissed, so effects are handled one at a time: a second
        // `ShowSnackbar` waits for the first to disappear.
        LaunchedEffect(Unit) {
            viewModel.observeEffects().collect { effect ->
                when (effect) {
                    Effect.ShowSnackbar -> snackbarHostState.showSnackbar("Message")
                }
            }
        }

        // The back arrow forwards to the activity's back dispatcher, so it behaves like a system
        // back press. Scaffold passes `innerPadding` sized for the top bar, which `MainContent`
        // applies.
        Scaffold(
            topBar = {
                AlnorelTopBar(
                    title = "Jetpack Compose Sandbox",
                    onNavigationClick = {
                        this@JetpackComposeSandboxFragment
                            .requireActivity()
                            .onBackPressedDispatcher
                            .onBackPressed()
                    }
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) { data ->
                    Snackbar(snackbarData = data)
                }
            },
        ) { innerPadding ->
            MainContent(
                uiState = uiState,
                innerPadding = innerPadding,
                onCardClick = { viewModel.sendEvent(Event.LoadNotifications) },
                onButtonClick = { viewModel.sendEvent(Event.ButtonClicked) },
                onNotificationItemClick = { viewModel.sendEvent(Event.RemoveNotification) }
            )
        }
    }

    /**
     * Has no reference to the view model, so it only renders `uiState` and reports clicks through
     * the three callbacks.
     */
    @Composable
    fun MainContent(
        uiState: State,
        innerPadding: PaddingValues,
        onCardClick: () -> Unit,
        onButtonClick: () -> Unit,
        onNotificationItemClick: () -> Unit
    ) {
        // `padding(innerPadding)` comes after `fillMaxSize`, so the surface fills the screen but
        // its content starts below the top bar.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Hello, World!",
                    color = MaterialTheme.colorScheme.onBackground
                )
                // Clicking this card calls `onCardClick`, which sends `Event.LoadNotifications`.
                Card(
                    onClick = onCardClick,
                    modifier = Modifier.padding(top = 16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    )
                ) {

                }
                // Both buttons share `onButtonClick`, so the primary and secondary buttons send
                // the same `ButtonClicked` event and differ only in style and size.
                AlnorelButton(
                    text = "Button Primary",
                    onClick = onButtonClick,
                    buttonStyle = AlnorelButtonStyle.PRIMARY,
                    buttonSize = AlnorelButtonSize.L,
                )
                AlnorelButton(
                    text = "Button Secondary",
                    onClick = onButtonClick,
                    buttonStyle = AlnorelButtonStyle.SECONDARY,
                    buttonSize = AlnorelButtonSize.S,
                )
                TypographyTexts()
                TextInput()
                // The list comes from the collected state, so a new `notifications` list from the
                // view model redraws these rows.
                NotificationList(uiState.notifications, onNotificationItemClick)
            }
        }
    }

    /**
     * Items are passed without a key, so the lazy list tracks rows by position.
     */
    @Composable
    fun NotificationList(
        notificationList: List<NotificationItem>,
        onNotificationItemClick: () -> Unit
    ) {
        LazyColumn {
            items(notificationList) { item ->
                NotificationListItem(item, onNotificationItemClick)
            }
        }
    }

    /**
     * The click callback carries no item, so every row sends the same `RemoveNotification` event
     * with nothing saying which row was tapped.
     */
    @Composable
    fun NotificationListItem(item: NotificationItem, onNotificationItemClick: () -> Unit) {
        when (item) {
            NotificationItem.DailyDairy -> DialyDiaryItem(onNotificationItemClick)
        }
    }

    @Composable
    fun TextInput() {
        // The typed text lives only in this composable's `remember` slot. The view model never
        // sees it, and it is lost when the composition is recreated, for example on a
        // configuration change.
        var text by remember { mutableStateOf("") }
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            label = { Text("Label") },
            placeholder = { Text("Placeholder") }
        )
    }

    @Composable
    fun TypographyTexts() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These styles are theme extension properties, so they show the intended fonts only
            // under `AlnorelTheme`.
            Text(text = "Heading H1", style = MaterialTheme.typography.H1)
            Text(text = "Heading H2", style = MaterialTheme.typography.H2)
            Text(text = "Heading H3", style = MaterialTheme.typography.H3)
            Text(text = "Text L", style = MaterialTheme.typography.textL)
            Text(text = "Text M", style = MaterialTheme.typography.textM)
            Text(text = "Text S", style = MaterialTheme.typography.textS)
            Text(text = "Text XS", style = MaterialTheme.typography.textXS)
        }
    }

    @Composable
    fun DialyDiaryItem(onNotificationItemClick: () -> Unit) {
        // Modifier order matters here. `clickable` comes after `padding(vertical = 12.dp)`, so the
        // tappable area and ripple cover the row minus 12dp at the top and bottom, while the
        // background covers the full height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(vertical = 12.dp)
                .clickable { onNotificationItemClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The Box takes the size of its largest child, the 48dp image. Aligning the icon
            // `BottomEnd` therefore places the check mark over the image's bottom-right corner.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.img_360_cam),
                    contentDescription = "Cam 360",
                    modifier = Modifier
                        .size(48.dp)
                        .border(BorderStroke(2.dp, Color.Gray), MaterialTheme.shapes.radiusShape)
                )
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Check mark",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .border(BorderStroke(3.dp, Color.Red), MaterialTheme.shapes.radiusShape)
                )
            }
            // A Spacer with only start padding takes 12dp of width, giving a fixed gap inside the
            // Row.
            Spacer(modifier = Modifier.padding(start = 12.dp))
            // `weight(1f, false)` lets the text use at most the width left after the fixed-size
            // siblings without forcing it to fill that width. Long text wraps instead of pushing
            // the 56dp image off the row.
            Text(
                text = buildAnnotatedString {
                    // `repeat(2)` places the sentence twice with no space between the copies. The
                    // grey " 30m" is then appended after the second copy as a differently styled
                    // span.
                    append("Daily Diary is here! Tap to relive the moments.".repeat(2))
                    withStyle(SpanStyle(color = Color.Gray)) {
                        append(" 30m")
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f, false),
                style = MaterialTheme.typography.textM
            )
            Spacer(modifier = Modifier.padding(start = 12.dp))
            // A fixed 56×40dp size, centred vertically against the possibly multi-line text beside
            // it.
            Image(
                painter = painterResource(id = R.drawable.ic_daily_diary),
                contentDescription = "Daily Diary image",
                modifier = Modifier
                    .width(56.dp)
                    .height(40.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }

    /**
     * Wrapping the preview in AlnorelTheme gives the item the same colours, shapes and typography
     * it gets inside the fragment.
     */
    @Preview
    @Composable
    private fun DialyDiaryItemPreview() {
        AlnorelTheme {
            // The empty lambda stands in for the click handler because the preview has no view
            // model to send events to.
            DialyDiaryItem(onNotificationItemClick = {})
        }
    }

}
