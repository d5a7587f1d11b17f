/*
 * Puts a presenter into a fragment: injectMembers takes one from the provider on each call and
 * hands it to the base fragment's injectPresenter, so whether instances are shared depends on the
 * provider given to the constructor or create.
 */
package com.selredex.ui.transfer.comment;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileCommentFragment_MembersInjector implements MembersInjector<FileCommentFragment> {
    private final Provider<FileCommentPresenter> presenterProvider;

    public FileCommentFragment_MembersInjector(Provider<FileCommentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FileCommentFragment> create(Provider<FileCommentPresenter> presenterProvider) {
        return new FileCommentFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FileCommentFragment instance) {
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
