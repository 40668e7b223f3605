package com.galrevia.web3vpn.wg.configStore

import com.wireguard.config.Config

/**
 * Where TunnelManager keeps the configuration of each tunnel, by tunnel name.
 */
interface ConfigStore {
    fun create(name: String, config: Config): Config
    fun delete(name: String)
    fun enumerate(): Set<String>
    fun load(name: String): Config
}
