/*
 * Renders the points-purchase page body: a balance header and a scrollable list of permanent
 * credits packages. The class is itself a @Composable (PaddingValues) -> Unit, so it can be passed
 * where a content lambda is expected, and the caller owns every state it reads or writes. Tapping
 * the balance sets showPointsInfoState to true. Tapping a package calls
 * viewModel.selectPermanentCreditsPackage, and the highlight is worked out by comparing that
 * package's id with selectedItemState. pointsBalance is a plain Int, so the shown balance changes
 * only when a new instance is built with a new value.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackageItem
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel

/**
 * packageListState and selectedItemState are read inside invoke, so Compose recomposes this
 * content when either value changes.
 */
class CreditsPackageListContent(
    private val showPointsInfoState: MutableState<Boolean>,
    private val pointsBalance: Int,
    private val packageListState: State<List<PermanentCreditsPackageItem>>,
    private val viewModel: UserViewModel,
    private val selectedItemState: State<PermanentCreditsPackageItem?>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Modifier order matters: the scaffold padding is applied outside the scroll area, while
        // the 24dp horizontal padding comes after verticalScroll and so moves with the scrolled
        // content.
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.points_balance),
                    style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(500))
                )

                // The weighted spacer takes all the leftover width, which pushes the tappable
                // balance group to the right edge.
                Spacer(Modifier.weight(1f))

                // The click target wraps both the number and the query icon, so tapping either one
                // opens the points info.
                Row(
                    Modifier.clickable { showPointsInfoState.value = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = pointsBalance.toString(),
                        style = TextStyle(color = Color.White, fontSize = 30.sp, fontWeight = FontWeight(600))
                    )
                    Spacer(Modifier.width(6.dp))
                    Image(
                        painterResource(R.drawable.ic_query),
                        null,
                        Modifier.size(16.dp)
                    )
                }
            }

            Column(
                Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // The packages are placed in a plain Column rather than a lazy list, so every item
                // is composed at once.
                packageListState.value.forEach { item ->
                    val selected = selectedItemState.value?.id == item.id
                    UserPurchaseItemUi(
                        commodity = item,
                        selected = selected,
                        onClicked = {
                            viewModel.selectPermanentCreditsPackage(item)
                        }
                    )
                }
            }

            // Leaves a 20dp gap after the last package inside the scrolled area.
            Spacer(Modifier.height(20.dp))
        }
    }
}
