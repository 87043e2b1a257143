/*
 * Supplies a value for CommentFragment based on classId: 0 returns the fragment's arguments
 * bundle, and any other value returns the fragment itself.
 */
package comments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c6.Logger;

import hg.Function0;

import ru.obtavia.app.ui.fragments.comments.CommentFragment;

public final class ArgumentProvider implements Function0 {
    public final int classId;
    public final CommentFragment fragment;

    public ArgumentProvider(CommentFragment commentFragment, int i) {
        this.classId = i;
        this.fragment = commentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    Fragment owner = this.fragment;
                    Bundle arguments = owner.getArguments();
                    // A missing bundle is logged through Logger.warn, and null is still returned.
                    if (arguments == null) {
                        Logger.warn("Fragment ", owner, " has null arguments");
                        arguments = null;
                    }
                    return arguments;
                }
            default:
                return this.fragment;
        }
    }
}
