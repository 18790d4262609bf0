/*
 * Callbacks that NetWorkReceiver invokes after each connectivity broadcast.
 */
package com.solnelin.mlds.component.receiver;

/**
 * 网络状态变化的接收方
 */
public interface NetWorkReceiverImpl {

	void netWorkConnected();

	void netWorkDisConnected();
}
