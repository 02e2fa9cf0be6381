/*
 * Resolves relative names against a home directory supplied by the implementer, and checks, reads,
 * writes and deletes those files as UTF-8 text. Every default method goes through getFile, so
 * homeDir is the one place the location is decided.
 */
package cn.belnedor.swing.core.filestore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

/**
 * 文件存储
 * <p>
 * 相对文件名都在 homeDir 下解析
 */
public interface FileStore {

    File homeDir();

    default boolean exists(String relativeName) {
        return getFile(relativeName).exists();
    }

    default File getFile(String relativeName) {
        // Nested names such as "conf/app.xml" become child paths of homeDir, and homeDir is asked
        // again on every call.
        return FileUtils.getFile(homeDir(), relativeName);
    }

    default String readRelativeFile(String relativeName) throws IOException {
        // A missing file makes this throw an IOException rather than return null or empty text.
        return FileUtils.readFileToString(getFile(relativeName), StandardCharsets.UTF_8);
    }

    /**
     * 目录不存在时自动创建
     */
    default void writeRelativeFile(String relativeName, String content) throws IOException {
        FileUtils.writeStringToFile(getFile(relativeName), content, StandardCharsets.UTF_8);
    }

    /**
     * 文件不存在时不做处理
     */
    default void deleteRelativeFile(String relativeName) throws IOException {
        Files.deleteIfExists(getFile(relativeName).toPath());
    }
}
