/*
 * Inflates every screen, dialog and row layout of the app through one themed LayoutInflater, so
 * any layout that names a missing view class, resource or theme attribute makes this single test
 * throw. Layouts with a generated binding go through its inflate(), and the rest go through the
 * inflater directly.
 */
package com.dortara.myludo

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.dortara.myludo.databinding.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Every layout inflates, and each binding's bind() finds its views with their types on it
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesAndBinds() {
        // Wrapping the Robolectric application in AppTheme lets the theme attribute references in
        // the layouts resolve. The same inflater is reused for every layout below.
        val i = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Each inflate(i) has no parent, and the first layout that throws ends the test, so the
        // layouts after it stay unchecked until that one inflates.
        ActivityLudoBoardBinding.inflate(i)
        ActivityNewLoginBinding.inflate(i)
        ActivityPrivateGameBinding.inflate(i)
        ActivityPrivateRoomBinding.inflate(i)
        ActivityRegistrationBinding.inflate(i)
        ActivitySearchBinding.inflate(i)
        ActivitySplashBinding.inflate(i)
        ActivityTestLudoBoardBinding.inflate(i)
        ActivityVsBotBinding.inflate(i)
        DialogAddFriendsBinding.inflate(i)
        DialogControllPanelBinding.inflate(i)
        DialogCreatePrivateTableBinding.inflate(i)
        DialogExchangeBinding.inflate(i)
        DialogExitConfirmationBinding.inflate(i)
        DialogFriendsBinding.inflate(i)
        DialogGameMoodBinding.inflate(i)
        DialogGemNotAvailableBinding.inflate(i)
        DialogInfoUpdateBinding.inflate(i)
        DialogJoinTableBinding.inflate(i)
        DialogLeaderboardBinding.inflate(i)
        DialogLudoSettingsBinding.inflate(i)
        DialogOfflineMultiplayerBinding.inflate(i)
        DialogOfflineVsComputerBinding.inflate(i)
        DialogOnlineMultiplayerBinding.inflate(i)
        DialogPrivateTableBinding.inflate(i)
        DialogProfileBinding.inflate(i)
        DialogResultsBinding.inflate(i)
        DialogSelectPlayerBinding.inflate(i)
        DialogSendGemsBinding.inflate(i)
        DialogShopBinding.inflate(i)
        DialogSignUpBinding.inflate(i)
        DialogTransactionsBinding.inflate(i)
        DialogUpdateProfileBinding.inflate(i)
        DialogVerifyNumberBinding.inflate(i)
        DialogWalletBinding.inflate(i)
        InviteFriendSingleItemBinding.inflate(i)
        RowCoinItemBinding.inflate(i)
        RowLeaderboardItemBinding.inflate(i)
        RowSettingLanguageBinding.inflate(i)
        // The layouts without a binding class
        for (layout in intArrayOf(R.layout.activity_lobby, R.layout.row_shop_item, R.layout.spinner_item, R.layout.transaction_single_item)) {
            // A null root with attachToRoot false inflates the layout on its own and ignores the
            // layout params of its root element, which is enough to show the XML builds.
            i.inflate(layout, null, false)
        }
    }
}
