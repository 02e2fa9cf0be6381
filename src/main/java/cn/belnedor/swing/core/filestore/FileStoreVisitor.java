/*
 * Base visitor for Files.walkFileTree that passes each visited directory and each accepted file to
 * the subclass's resolve. A directory whose own name is in the ignore list is skipped with its
 * whole subtree, at any depth. Files go through the optional IOFileFilter, and a null filter
 * passes every file.
 */
package cn.belnedor.swing.core.filestore;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * 文件存储遍历
 *
 */
public abstract class FileStoreVisitor extends SimpleFileVisitor<Path> {
    /**
     * 遍历的总路径
     */
    private File root;

    /**
     * 文件的过滤
     */
    private IOFileFilter fileFilter;

    /**
     * 需要过滤的目录
     */
    private List<String> ignoreDirs;

    /**
     * 遍历的总路径
     *
     * @param root 根路径
     */
    public FileStoreVisitor(File root) {
        // The default accepts every file and ignores no directory.
        this(root, FileFilterUtils.trueFileFilter(), new ArrayList<>());
    }

    /**
     * 遍历的总路径
     *
     * @param root        根路径
     * @param fileFilter  文件过滤
     * @param ignorePaths 忽略的路径
     */
    public FileStoreVisitor(File root, IOFileFilter fileFilter, List<String> ignorePaths) {
        this.root = root;
        this.fileFilter = fileFilter;
        this.ignoreDirs = ignorePaths;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        if (ignoreDirs != null && !ignoreDirs.isEmpty()) {
            // Matching uses the exact name, not the path, so an entry "target" skips every
            // directory with that name anywhere in the walk.
            if (ignoreDirs.contains(dir.toFile().getName())) {
                return FileVisitResult.SKIP_SUBTREE;
            }
        }
        // A directory is resolved before its entries, so resolve sees each parent before its
        // children.
        resolve(dir);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        if (fileFilter != null) {
            if (fileFilter.accept(file.toFile())) {
                // 过滤成功的文件，继续遍历
                resolve(file);
            }
            // For a file, SKIP_SUBTREE has the same effect as CONTINUE, so a rejected file does
            // not stop the walk.
            return FileVisitResult.SKIP_SUBTREE;
        } else {
            resolve(file);
        }
        return FileVisitResult.CONTINUE;
    }

    /***
     * 子类必须实现
     *
     * @param path
     */
    public abstract void resolve(Path path);
}
