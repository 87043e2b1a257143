/*
 * Supplies a log tag when none was set explicitly, taking it from the first stack frame whose
 * class is not one of the logging classes. Each line is thus tagged with the class that called the
 * logger, while subclasses still decide in writeLog where the line goes.
 */
package app.log;

import android.os.Build;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import kotlin.text.StringsKt;

public abstract class StackTagLogger extends Logger {
    /**
     * Matches a trailing run of anonymous-class suffixes such as "$1" or "$1$2", which is
     * stripped. Named inner-class suffixes like "$Inner" do not match and stay.
     */
    public static final Pattern ANONYMOUS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    public final List ignoredClasses = CollectionsKt.listOf(new String[]{
            LoggerRegistry.class.getName(),
            BoxedLogger.class.getName(),
            Logger.class.getName(),
            StackTagLogger.class.getName()
    });

    @Override
    public final String consumeTag() {
        String tag = super.consumeTag();

        // An explicit tag wins and super.consumeTag has already cleared it, so the stack walk runs
        // only for lines logged without one.
        if (tag == null) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            stackTrace.getClass();

            // The tag is the simple name of the first caller outside the logging classes
            for (StackTraceElement stackTraceElement : stackTrace) {
                if (!ignoredClasses.contains(stackTraceElement.getClassName())) {
                    String className = stackTraceElement.getClassName();
                    className.getClass();
                    // Worked example: "app.ui.MainFragment$1" becomes "MainFragment$1" after the
                    // last dot, then "MainFragment" once the suffix is removed. A name with no dot
                    // stays whole.
                    String simpleName = StringsKt.substringAfterLast(className, '.', className);
                    Matcher matcher = ANONYMOUS_SUFFIX_PATTERN.matcher(simpleName);
                    if (matcher.find()) {
                        simpleName = matcher.replaceAll("");
                        simpleName.getClass();
                    }
                    // Below API 26 the tag is cut to 23 characters
                    return simpleName.length() > 23 && Build.VERSION.SDK_INT < 26 ? simpleName.substring(0, 23) : simpleName;
                }
            }

            // Reached only when every frame belongs to a logging class, which throws.
            throw new java.util.NoSuchElementException("Array contains no element matching the predicate.");
        }

        return tag;
    }
}
