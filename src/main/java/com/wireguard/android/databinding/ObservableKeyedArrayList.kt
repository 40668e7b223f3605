/*
 * Observable list whose elements carry keys, with lookup by key done through a linear scan.
 */
package com.wireguard.android.databinding

import androidx.databinding.ObservableArrayList

class ObservableKeyedArrayList<K, E : Keyed<out K>> : ObservableArrayList<E>() {
    operator fun get(key: K): E? {
        val index = indexOfKey(key)
        return if (index >= 0) this[index] else null
    }

    fun containsKey(key: K): Boolean {
        return indexOfKey(key) >= 0
    }

    fun indexOfKey(key: K): Int {
        // Returns the first match or -1, so duplicate keys resolve to the earliest.
        return indexOfFirst { it.key == key }
    }
}
