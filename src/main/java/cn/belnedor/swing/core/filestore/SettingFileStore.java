/*
 * Stores one setting as a single file, named settingName plus a suffix (".setting" unless given),
 * inside a directory that also serves as homeDir for the inherited relative-file helpers. write,
 * read, exists and delete all act on that one file name. serialize and deserialize pass the object
 * through SerializeUtil and store it as the file's text, so a value written with serialize must be
 * read back with deserialize for the same type E.
 */
package cn.belnedor.swing.core.filestore;

import cn.belnedor.swing.core.util.SerializeUtil;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nonnull;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingFileStore<E> implements FileStore {

    private static final Logger log = LoggerFactory.getLogger(SettingFileStore.class);

    private File settingDir;

    private String settingName;

    public SettingFileStore(FileStore fileStore, String settingName) {
        this(fileStore.homeDir(), settingName, ".setting");
    }

    public SettingFileStore(String settingPath, String settingName) {
        this(FileUtils.getFile(settingPath), settingName, ".setting");
    }

    public SettingFileStore(@Nonnull File settingDir, @Nonnull String settingName, @Nonnull String settingSuffix) {
        this.settingDir = settingDir;
        // The suffix is joined once here, so every later call uses the full name; for example "ui"
        // with ".setting" gives "ui.setting".
        this.settingName = settingName.concat(settingSuffix);
    }

    @Override
    public File homeDir() {
        return settingDir;
    }

    public void write(String content) throws IOException {
        // The old file is deleted before the new content is written, and an IOException from
        // either step reaches the caller.
        deleteRelativeFile(settingName);
        writeRelativeFile(settingName, content);
    }

    public String read() throws IOException {
        if (exists()) {
            return readRelativeFile(settingName);
        }
        // null means no file exists, which callers can tell apart from an empty setting.
        return null;
    }

    public boolean exists() {
        return exists(settingName);
    }

    public void delete() {
        try {
            deleteRelativeFile(settingName);
        } catch (IOException e) {
            // A failed delete is only logged, so callers get no signal that the file is still
            // there.
            log.error("{}删除失败:{}", getFile(settingName).getAbsolutePath(), e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    public E deserialize() throws IOException {
        // The cast is unchecked, so a stored value of another type fails only where the caller
        // uses it as E.
        return (E) SerializeUtil.deserialize(read());
    }

    public void serialize(E e) throws IOException {
        String serializeXml = SerializeUtil.serialize(e);
        write(serializeXml);
    }

}
