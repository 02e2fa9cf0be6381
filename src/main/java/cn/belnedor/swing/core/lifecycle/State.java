package cn.belnedor.swing.core.lifecycle;

/**
 * 生命周期
 */
public enum State {
    UNINITIALIZED, // 未初始化
    INITIALIZING,  // 初始化中
    INITIALIZED,   // 初始化完成
    RUNNING,       // 运行
    STOPPED,       // 停止
    FAILED,
}
