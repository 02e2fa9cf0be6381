/*
 * Zips a single file into an archive, unpacks an archive into a directory with Commons Compress
 * streams, and checks whether a file starts with a readable zip entry. Each public method returns
 * true on success and logs an IOException instead of throwing it. File streams are wrapped in
 * buffers of BUFFER_SIZE (1024 * 1024 bytes). Before writing, decompress rejects any entry whose
 * resolved path falls outside the target directory.
 */
package cn.belnedor.swing.core.filestore;

import cn.hutool.core.io.IoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 压缩/解压文件工具类
 *
 */
public class ApacheZipUtil {

    private static Logger logger = LoggerFactory.getLogger(ApacheZipUtil.class);

    /**
     * 缓冲区大小
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * 压缩文件
     *
     * @param srcFile  被压缩的文件
     * @param destFile 要压缩的目标文件
     * @return boolean
     */
    public static boolean compress(File srcFile, File destFile) {
        InputStream is = null;
        OutputStream out = null;
        boolean status = false;
        try {
            is = new BufferedInputStream(new FileInputStream(srcFile), BUFFER_SIZE);
            // The archive stream wraps the buffered file stream, so closing out in finally also
            // finishes the archive and closes the destination file.
            ZipArchiveOutputStream zipOut = new ZipArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(destFile), BUFFER_SIZE));
            out = zipOut;
            // 写入前必须先创建压缩条目
            zipOut.putArchiveEntry(new ZipArchiveEntry(srcFile, srcFile.getName()));
            // Copies the whole source into one entry named after the source file, so "a.txt"
            // yields an archive holding the single entry "a.txt".
            IOUtils.copy(is, out);
            zipOut.closeArchiveEntry();
            // status becomes true only after the entry is closed; an IOException before this point
            // leaves the result false.
            status = true;
        } catch (IOException e) {
            logger.error("compress zip error !", e);
        } finally {
            IoUtil.close(out);
            IoUtil.close(is);
        }
        return status;
    }

    /**
     * 解压文件
     *
     * @param srcFile 被解压的文件
     * @param destDir 要解压的文件目录
     * @return
     */
    public static boolean decompress(File srcFile, File destDir) {
        // Only an existing regular file is rejected here; a missing destDir is created by
        // forceMkdir below, together with any missing parents.
        if (destDir.isFile()) {
            logger.error("{} not directory!", destDir.getAbsolutePath());
            return false;
        }
        boolean status = false;
        // 先创建文件对象
        try (ZipArchiveInputStream in = getZipFile(srcFile)) {
            FileUtils.forceMkdir(destDir);
            logger.debug("decompress zip start!");
            ZipArchiveEntry entry = null;
            // Entries are read in stream order, and each copy reads only the bytes of the current
            // entry, so files are written one after another from the same stream.
            while ((entry = in.getNextEntry()) != null) {
                File tempFile;
                if (!entry.isDirectory()) {
                    OutputStream os = null;
                    File writeFile = null;
                    try {
                        writeFile = new File(destDir, entry.getName());
                        // The check runs before any directory or file is created, so an entry name
                        // such as "../x" never touches the disk.
                        checkInsideDir(destDir, writeFile);
                        File writeDir = writeFile.getParentFile();

                        // create parent dir
                        FileUtils.forceMkdir(writeDir);
                        logger.debug("decompress zip,create dir:==>{}", writeDir.getAbsolutePath());
                        logger.debug("decompress zip,create file:==>{}", writeFile.getAbsolutePath());

                        os = new BufferedOutputStream(new FileOutputStream(writeFile));
                        IOUtils.copy(in, os);
                    } catch (IOException e1) {
                        // The rethrown exception reaches the outer catch and ends the loop, so
                        // later entries are skipped, files already written stay, and the method
                        // returns false.
                        throw new IOException(writeFile.getAbsolutePath() + " decompress fail!!!", e1);
                    } finally {
                        IoUtil.close(os);
                    }
                } else {
                    // create empty dir for decompress
                    tempFile = new File(destDir, entry.getName());
                    checkInsideDir(destDir, tempFile);
                    FileUtils.forceMkdir(tempFile);
                    logger.debug("decompress zip,create dir:==>{}", tempFile.getAbsolutePath());
                }
            }
            logger.debug("decompress zip end!");
            status = true;
        } catch (IOException e) {
            logger.error("decompress zip error for:{}", e);
        }
        return status;

    }

    /**
     * 校验解压目标位于解压目录内,防止条目名称中的路径穿越
     *
     * @param destDir 解压目录
     * @param target  解压目标
     * @throws IOException 目标不在解压目录内
     */
    private static void checkInsideDir(File destDir, File target) throws IOException {
        String destPath = destDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Canonical paths resolve ".." and links. The appended separator stops a sibling such as
        // /data/out2 from counting as inside /data/out, while a target equal to the directory
        // itself is allowed.
        if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
            throw new IOException(target.getPath() + " is outside of " + destDir.getPath());
        }
    }


    /**
     * 获取压缩文件的输入流
     *
     * @param zipFile zip 文件
     * @return InputStream zip输入流
     * @throws IOException
     */
    private static ZipArchiveInputStream getZipFile(File zipFile) throws IOException {
        // The caller owns the returned stream, and closing it also closes the buffered file stream
        // beneath it.
        BufferedInputStream is = new BufferedInputStream(FileUtils.openInputStream(zipFile), BUFFER_SIZE);
        return new ZipArchiveInputStream(is);
    }

    /**
     * 判断是否为Zip文件
     *
     * @param zipFile 需要判断的文件
     * @return boolean
     */
    public static boolean isZip(File zipFile) {
        if (zipFile.isDirectory()) {
            logger.error("{} not allow directory!", zipFile.getAbsolutePath());
            return false;
        }
        boolean status = false;
        ZipInputStream zis = null;
        try {
            // open the zip file stream
            zis = new ZipInputStream(new BufferedInputStream(FileUtils.openInputStream(zipFile)));
            // Only the first entry is read, so an archive with no entries, or data that does not
            // begin with a zip entry, leaves status false.
            ZipEntry ze = zis.getNextEntry();
            if (ze != null) {
                status = true;
            }
        } catch (IOException e) {
            logger.error("{}:zip read error!", zipFile.getAbsolutePath());
        } finally {
            IoUtil.close(zis);
        }
        return status;
    }
}
