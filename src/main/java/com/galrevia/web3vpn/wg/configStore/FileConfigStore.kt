/*
 * Saves each tunnel's configuration as a text file NAME.conf under filesDir in wg-quick form, and
 * reads it back with Config.parse. Names come from the files that end in .conf.
 */
package com.galrevia.web3vpn.wg.configStore

import android.content.Context
import com.wireguard.config.Config
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * One wg-quick file per tunnel, NAME.conf, in the app's files folder.
 */
class FileConfigStore(private val context: Context) : ConfigStore {
    override fun create(name: String, config: Config): Config {
        val file = fileFor(name)
        // createNewFile fails when the file exists, so create never overwrites; a changed config
        // has to be stored by delete and then create.
        if (!file.createNewFile()) throw IOException("Configuration file ${file.name} already exists")
        file.writeText(config.toWgQuickString(), StandardCharsets.UTF_8)
        return config
    }

    override fun delete(name: String) {
        val file = fileFor(name)
        if (!file.delete()) throw IOException("Cannot delete configuration file ${file.name}")
    }

    override fun enumerate(): Set<String> =
        context.fileList().filter { it.endsWith(".conf") }.map { it.removeSuffix(".conf") }.toSet()

    override fun load(name: String): Config {
        val file = fileFor(name)
        if (!file.exists()) throw FileNotFoundException(file.name)
        return file.inputStream().use { Config.parse(it) }
    }

    /**
     * The name is used as given; for example "wg0" maps to filesDir/wg0.conf.
     */
    private fun fileFor(name: String) = File(context.filesDir, "$name.conf")
}
