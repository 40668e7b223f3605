package com.wireguard.android.databinding

/**
 * An element that ObservableKeyedArrayList can find by its key.
 */
interface Keyed<K> {
    val key: K
}
