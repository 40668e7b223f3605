/*
 * Checks three things against the app's database under Robolectric: how syncConfigs merges a
 * fetched server list into stored rows, how findBestServer chooses a row, and how WGAdapter orders
 * its list for each SortType. Each database test seeds rows with insertAll before acting. The
 * adapter test watches the adapter's private differ, because the list it shows updates
 * asynchronously.
 */
package com.galrevia.web3vpn.data

import com.galrevia.web3vpn.SortType
import com.galrevia.web3vpn.VpnUiModel
import com.galrevia.web3vpn.activities.AuthViewModel
import com.galrevia.web3vpn.adapter.WGAdapter
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigSyncTest {
    private val dao get() = ICSOpenVPNApplication.database.configDao()

    private fun server(id: Int, country: String, ping: String?, config: String = "c$id", pro: Boolean = false) =
        ConfigEntity(id, "Server $id", country, "wireguard", config, "127.0.0.1", pro, ping)

    @Test
    fun syncInsertsNewUpdatesOnlyChangedAndDeletesMissing() = runBlocking {
        dao.insertAll(server(1, "Germany", "30"), server(2, "France", "20"), server(3, "Spain", "10"))
        // Server 1 comes back the same apart from ping, server 2 has a new config, server 3 is
        // missing and server 4 is new.
        AuthViewModel().syncConfigs(listOf(server(1, "Germany", null), server(2, "France", null, "new"), server(4, "Italy", null)), dao)
        val rows = dao.getAll()
        assertEquals(listOf(1, 2, 4), rows.map { it.id })
        // Row 1 keeps its stored ping of 30 because it is otherwise unchanged, so it must not be
        // overwritten with the incoming null.
        assertEquals("30", rows[0].ping)
        assertEquals("new", rows[1].configuration)
        // The changed row takes the incoming null ping along with its new config.
        assertEquals(null, rows[1].ping)
    }

    @Test
    fun bestServerIsTheFreeOneWithTheLowestPing() = runBlocking {
        dao.insertAll(server(1, "Germany", "40"), server(2, "France", "12", pro = true), server(3, "Spain", "25"))
        // France has the lowest ping (12) but is pro, so the free Spain (25) wins over Germany
        // (40).
        assertEquals(3, dao.findBestServer()!!.id)
    }

    @Test
    fun serverListSortsByPingAndName() {
        val adapter = WGAdapter(object : WGAdapter.OnItemClickListener {
            override fun onItemClick(vpn: ConfigEntity) {}
        })
        val models = listOf(server(1, "Germany", "40"), server(2, "austria", null), server(3, "Spain", "12")).map { VpnUiModel(it, false) }
        // The differ's currentList updates asynchronously, so each check below polls it through
        // waitFor.
        val differ = WGAdapter::class.java.getDeclaredField("differ").apply { isAccessible = true }.get(adapter)
            as androidx.recyclerview.widget.AsyncListDiffer<VpnUiModel>
        adapter.submitData(models)
        // The default order is ping ascending: Spain 12, Germany 40, then austria, whose ping is
        // null, last.
        waitFor { differ.currentList.map { it.config.id } == listOf(3, 1, 2) }
        // The null ping sorts last in both ping orders. The lowercase "austria" sorting first in
        // ALPHA_ASC shows that names compare without regard to case.
        for ((type, expected) in listOf(SortType.PING_DESC to listOf(1, 3, 2), SortType.ALPHA_ASC to listOf(2, 1, 3),
                SortType.ALPHA_DESC to listOf(3, 1, 2), SortType.PING_ASC to listOf(3, 1, 2))) {
            adapter.setSortType(type)
            waitFor { differ.currentList.map { it.config.id } == expected }
        }
        assertEquals("PING_ASC", ICSOpenVPNApplication.appPref.sortType)
    }
}
