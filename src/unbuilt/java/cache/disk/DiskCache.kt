/*
 * Implements the Cache interface on top of a DiskJournal, storing each entry under the SHA-256 hex
 * digest of its key. edit and get hash the key, ask the journal, and wrap any result in
 * EditorWrapper or SnapshotWrapper, which adapt journal types to the Cache interfaces. Each entry
 * uses two files: index 0 holds metadata and index 1 holds data.
 */
package cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(maxSize: Long, directory: Path, override val fileSystem: FileSystem, dispatcher: CoroutineDispatcher) : Cache {

    private val journal: DiskJournal = DiskJournal(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
    )

    override fun edit(key: String): Cache.CacheEditor? {
        // Returns null when the journal gives no editor for this key.
        return journal.edit(key.hashString()).cacheEditor
    }


    override fun get(key: String): Cache.CacheSnapshot? {
        // Returns null when the journal has no snapshot for this key.
        return journal.snapshot(key.hashString()).cacheSnapshot
    }

    private inline val DiskJournal.JournalSnapshot?.cacheSnapshot: Cache.CacheSnapshot?
        get() {
            return this?.let { snapshot -> SnapshotWrapper(snapshot) }
        }

    private inline val DiskJournal.JournalEditor?.cacheEditor: Cache.CacheEditor?
        get() {
            return this?.let { editor -> EditorWrapper(editor) }
        }

    /**
     * Turns any key into a fixed 64-character lowercase hex name, whatever its length or
     * characters.
     */
    private fun String.hashString(): String {
        return this.encodeUtf8().sha256().hex()
    }

    class SnapshotWrapper(val snapshot: DiskJournal.JournalSnapshot) : Cache.CacheSnapshot {

        // Closes the snapshot and opens an editor for its entry while holding the journal's lock.
        override fun openEditor(): Cache.CacheEditor? {
            return snapshot.closeAndEdit()?.let { editor -> EditorWrapper(editor) }
        }

        override fun close() {
            snapshot.close()
        }

        // Entry file 1 holds the data, file 0 the metadata.
        override val data: Path
            get() = snapshot.readFileOrThrow(1)

        override val metadata: Path
            get() = snapshot.readFileOrThrow(0)

    }

    class EditorWrapper(val editor: DiskJournal.JournalEditor) : Cache.CacheEditor {

        override val data: Path
            get() = editor.newFile(1)

        override val metadata: Path
            get() = editor.newFile(0)


        // Commits the edit and reads a snapshot of its entry while holding the journal's lock.
        override fun commit(): Cache.CacheSnapshot? {
            return editor.commitAndGet()?.let { snapshot -> SnapshotWrapper(snapshot) }
        }

        override fun abort() {
            // Completes the edit as unsuccessful instead of committing it.
            editor.complete(success = false)
        }
    }
}
