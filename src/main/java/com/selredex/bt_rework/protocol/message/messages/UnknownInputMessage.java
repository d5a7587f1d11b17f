package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import java.util.List;

/**
 * Информация приходящая от сервера
 */
public final class UnknownInputMessage extends AbstractInputMessage {

    /**
     * Команда от сервера, для которой не существует типизированного класса.
     */
    private String mCommand;
    /**
     * Параметры команды, для которой не существует типизированного класса.
     */
    private List<String> mParams;

    public final String getCommand() {
        return mCommand;
    }

    /**
     * Holds any command that has no typed class, and keeps it as received.
     */
    public final UnknownInputMessage setCommand(final String command) {
        mCommand = command;
        return this;
    }

    public final List<String> getParams() {
        return mParams;
    }

    /**
     * The list is kept by reference, so later changes by the caller show up here.
     */
    public final UnknownInputMessage setParams(final List<String> params) {
        mParams = params;
        return this;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // The command and params stay null until set, and print as null.
        return "UnknownInputMessage{" +
                "mCommand='" + mCommand + '\'' +
                ", mParams=" + mParams +
                '}';
    }


}
