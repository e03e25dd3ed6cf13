/*
 * Downloads a zipped level pack from the URL held in remote config, unpacks it into app storage
 * and swaps the stored levels for the ones that pass validation. update() drives the flow. It
 * first calls updateEtag, which clears the saved ETag when the Season count has changed. It then
 * calls downloadPack, which either skips the request or fetches, records and unpacks the archive.
 * Finally it copies each accepted level folder into twins_levels, replaces the database rows in
 * one transaction, deletes the unpack directory and saves the new ETag last.
 */
package app.content.updater

import app.campaign.GandalfHolder
import app.level.LevelLoader
import app.level2.RawLevel
import app.prefs.ActualSeasonsCountFlow
import app.prefs.GeneralDataStore
import app.prefs.RemoteContentEtagFlow
import app.prefs.RemoteContentUrlFlow
import app.prefs.RequestTimeFlow
import app.prefs.SetActualSeasonsCountAction
import app.prefs.SetRemoteContentEtagAction
import app.prefs.SetRemoteContentRequestTimeAction
import app.prefs.SetRemoteContentUrlAction
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.RemoteStringFlow
import app.remoteconfig.asFlow
import app.remoteconfig.getString
import app.stats.ClearLevelsAction
import app.stats.LevelListSaveAction
import app.stats.LevelRepository
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.utils.FileCopier
import java.io.File
import java.util.zip.ZipFile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class RemoteContentUpdater @Inject constructor(
    private val httpClient: OkHttpClient,
    private val generalDataStore: GeneralDataStore,
    private val fileUtils: FileCopier,
    private val levelRepository: LevelRepository,
    private val gandalfHolder: GandalfHolder,
    levelLoader: LevelLoader
) : LevelValidator(levelLoader) {

    // Emits whenever the remote content URL changes
    val contentFlow: Flow<Unit> =
        RemoteStringFlow(gandalfHolder.asFlow(), gandalfHolder, RemoteConfigOption.ContentUrl)
            .distinctUntilChanged()
            .map { }

    /**
     * Returns null when the request is skipped, when the server answers 304 or when the response
     * has no body. Otherwise it returns the unpack directory and the response ETag, which is empty
     * if the header is absent. Example: same URL, last request 30 minutes ago (1,800,000 ms <
     * 3,600,000) and a non-empty stored ETag, so null is returned without any network call.
     */
    suspend fun downloadPack(): DownloadedContent? {
        val url = gandalfHolder.getString(RemoteConfigOption.ContentUrl)
        val currentTimeMillis = System.currentTimeMillis()

        // if: have different url then try download
        // else: have same url, check time passed
        // if time not expired and etag is known then return null, else try download
        if (
            RemoteContentUrlFlow(generalDataStore.dataStore.data, generalDataStore).first() == url &&
            currentTimeMillis - RequestTimeFlow(generalDataStore.dataStore.data, generalDataStore).first() < 3_600_000L &&
            RemoteContentEtagFlow(generalDataStore.dataStore.data, generalDataStore).first().isNotEmpty()
        ) return null

        Timber.tag("RemoteContentUpdater").d("Download content")
        val etag = RemoteContentEtagFlow(generalDataStore.dataStore.data, generalDataStore).first()
        val response = httpClient.newCall(
            Request.Builder()
                .url(url)
                .addHeader("If-None-Match", etag)
                .addHeader("Cache-Control", "no-store")
                .build()
        ).execute()

        // URL and request time are saved before the status is checked, so a 304 also starts a new
        // one-hour window.
        withContext(Dispatchers.IO) { SetRemoteContentUrlAction(generalDataStore, url)() }
        withContext(Dispatchers.IO) { SetRemoteContentRequestTimeAction(generalDataStore, currentTimeMillis)() }

        if (response.code == 304) {
            response.close()
            return null // no changes
        }

        val contentStream = response.body?.byteStream() ?: return null
        val archiveFile = File(fileUtils.application.filesDir, "twins_levels.zip")
        val unpackDir = File(fileUtils.application.filesDir, "download_twins_levels")
        fileUtils.copyStreamToFile(contentStream, archiveFile)
        // Clears any earlier unpack so files from a previous pack don't mix with the new one.
        if (unpackDir.exists()) {
            unpackDir.deleteRecursively()
        }
        unpackDir.mkdirs()
        val archive = ZipFile(archiveFile)
        val unpackRoot = unpackDir.canonicalFile.toPath()
        archive.use {
            val entries = it.entries().asSequence()
            entries.forEach { zipEntry ->
                val entryFile = File(unpackDir, zipEntry.name)
                // Entries whose canonical path leaves unpackDir, such as names containing "../",
                // are skipped instead of being written outside it.
                if (!entryFile.canonicalFile.toPath().startsWith(unpackRoot)) {
                    Timber.tag("RemoteContentUpdater").w("Skip entry outside of unpack dir: %s", zipEntry.name)
                    return@forEach
                }
                if (zipEntry.isDirectory) {
                    entryFile.mkdirs()
                } else {
                    // Parent folders are created here because an archive may list a file without a
                    // separate directory entry for it.
                    if (entryFile.parentFile?.exists() == false) entryFile.parentFile?.mkdirs()
                    entryFile.createNewFile()
                    fileUtils.copyStreamToFile(it.getInputStream(zipEntry), entryFile)
                }
            }
        }
        // The archive is deleted once all entries are extracted; only the unpacked directory is
        // returned.
        archiveFile.deleteRecursively()
        return DownloadedContent(unpackDir, response.header("ETag").orEmpty())
    }

    suspend fun update() {
        updateEtag()
        // A null result leaves the stored levels and the ETag untouched.
        val downloadedContent = downloadPack() ?: return
        val downloadLevelsFolder = File(downloadedContent.directory, "Levels")
        val levels = downloadLevelsFolder.listFiles().orEmpty()
            .asSequence()
            .map(AbsolutePathMapper.ABSOLUTE_PATH_MAPPER)
            .filter(LevelNameFilter(this))
            .map(LevelMapper(this, false))
            .filter(SourcePathMapper())
            .toList()
        // Each level folder is copied into twins_levels under a "tmp" prefix and then renamed to
        // its own name. For example, "L1" is copied to "tmpL1", which is renamed to "L1".
        levels.forEach { level ->
            val exitsFolderPath = level.path
            val folderName = "twins_levels"
            val rawLevelsFolder = File(fileUtils.application.filesDir, folderName)
            if (!rawLevelsFolder.exists()) {
                rawLevelsFolder.mkdirs()
            }
            val exitsFolder = File(exitsFolderPath)
            val oldFolderNamePrefixForCopy = "tmp"
            val folderNameForCopy = "$oldFolderNamePrefixForCopy${exitsFolder.name}"
            val copyExitsFolder = File(rawLevelsFolder, folderNameForCopy)
            val oldExitsFolder = File(rawLevelsFolder, exitsFolder.name)
            // Overwrite is true, so a leftover tmp folder from an earlier run is replaced.
            exitsFolder.copyRecursively(copyExitsFolder, true)
            copyExitsFolder.renameTo(oldExitsFolder)
        }
        // An empty result list keeps the current database contents.
        if (levels.isNotEmpty()) {
            // The downloaded pack replaces the stored levels as a whole.
            levelRepository.levelDao.runInTransaction {
                ClearLevelsAction(levelRepository).run()
                LevelListSaveAction(levelRepository, levels).run()
            }
        }
        // The ETag is saved only after the levels have been stored, so it describes a pack that
        // was processed this far.
        downloadedContent.directory.deleteRecursively()
        withContext(Dispatchers.IO) { SetRemoteContentEtagAction(generalDataStore, downloadedContent.etag)() }
    }

    /**
     * Example: stored count 3, current Season count 4. Both writes run, and the empty ETag makes
     * downloadPack's skip check fail on its next call.
     */
    suspend fun updateEtag() {
        val currentSeasonSize = Season.values().size
        val pastSize = ActualSeasonsCountFlow(generalDataStore.dataStore.data, generalDataStore).first()
        if (pastSize == currentSeasonSize) return
        withContext(Dispatchers.IO) { SetActualSeasonsCountAction(generalDataStore, currentSeasonSize)() }
        withContext(Dispatchers.IO) { SetRemoteContentEtagAction(generalDataStore, "")() }
    }

    /**
     * Turns each listed file into its absolute path string; one shared instance is reused.
     */
    private class AbsolutePathMapper : (File) -> String {
        override fun invoke(p1: File): String = p1.absolutePath

        companion object {
            val ABSOLUTE_PATH_MAPPER = AbsolutePathMapper()
        }
    }

    /**
     * Keeps only levels for which the inherited isSolvable returns true; it is an inner class so
     * it can call that method.
     */
    private inner class SourcePathMapper : (RawLevel) -> Boolean {
        override fun invoke(p1: RawLevel): Boolean = isSolvable(p1)
    }

    data class DownloadedContent(val directory: File, val etag: String)
}
