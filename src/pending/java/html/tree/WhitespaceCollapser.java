/*
 * Decides indentation while the tree is rendered. renderNode and renderLeaf write openings,
 * renderChild writes closings, and renderFrame writes text, each asking eliminate whether to
 * indent first. isWhitespaceSensitive is the block test. preserveWhitespace is shared state: it
 * turns on after an element with tag.is(64) opens, and off when such an element closes with no
 * ancestor carrying bit 0x40.
 */
package html.tree;

import app.html.HtmlAppender;
import app.html.StringHelper;
import app.misc.DispatchHolder;

/**
 * Pretty-printing visitor that decides where indentation is written before
 * elements and text nodes.
 */
public class WhitespaceCollapser extends DispatchHolder {
    public boolean preserveWhitespace;

    public static boolean isBlankText(final Composer node) {
        return node instanceof TextNode && StringHelper.isBlank(((TextNode)node).getText());
    }

    //block test: tag option 4 marks a block tag, option 1 a known tag
    public boolean isWhitespaceSensitive(final Composer node) {
        // Null and non-element nodes are never blocks, and neither is a known tag without bit 4.
        // Example: an unknown tag whose fifth element child is a block counts as a block; the same
        // block as the sixth child does not.
        if (node != null && node instanceof ServiceStateListener) {
            final ServiceStateListener element = (ServiceStateListener)node;
            final int maxNonBlock = 5; //only the first five element children are inspected

            if ((element.tag.options & 4) != 0)
                return true;

            if ((element.tag.options & 1) == 0) {
                if (element.parent instanceof HtmlDocument)
                    return true;

                //an unknown tag counts as a block when one of its first children is a block or unknown tag
                ServiceStateListener sibling = element.firstElementChild();
                int count = 0;
                while (count < maxNonBlock && sibling != null) {
                    if ((sibling.tag.options & 4) != 0)
                        return true;

                    if ((sibling.tag.options & 1) == 0)
                        return true;
                    sibling = sibling.nextElementSibling();
                    count++;
                }

                return false;
            }
        }

        return false;
    }

    public boolean eliminate(final Composer node) {
        // Returns true when indentation should precede node. The node held in first, blank text,
        // and anything inside a preserving element are never indented.
        if (node == null || node == first || preserveWhitespace || isBlankText(node))
            return false;

        if (isWhitespaceSensitive(node)) 
            return true;

        //nearest preceding sibling that is not blank text
        Composer next = node.previousSibling();
        // isBlankText(null) is false, so the loop ends on null when only blank text precedes.
        while (isBlankText(next))
            next = next.previousSibling();
        
        if (isWhitespaceSensitive(next))
            return true;

        //the parent must be a block, not flagged with option 8, and have a non-text child among its first five
        final ServiceStateListener parent = node.parent;
        if (isWhitespaceSensitive(parent) && !parent.tag.is(8)) {
            final int sideLimit = 5;
            int s = 0;
            Composer sibling = parent.firstChild();

            while (s < sideLimit && sibling != null) {
                // Example: in a block parent whose children are text "a" then a span, next is that
                // text for the span, so it returns false and stays inline. With no earlier
                // sibling, next is null and it returns true.
                if (!(sibling instanceof TextNode))
                    return next == null || (!(next instanceof TextNode) && (isWhitespaceSensitive(next) || !(next instanceof ServiceStateListener)));
                sibling = sibling.nextSibling();
                ++s;
            }
        }

        return false;
    }

    @Override
    public final void renderNode(final ServiceStateListener element, final int depth) {
        if (eliminate(element))
            writeIndent(depth);

        element.appendHead((HtmlAppender)second, (ChangeFlowBlock)third);

        // Set after appendHead, so this opening tag was still indented but its content is not.
        if (element.tag.is(64))
            preserveWhitespace = true;
    }

    @Override
    public final void renderLeaf(final PaymentStep node, final int depth) {
        if (eliminate(node))
            writeIndent(depth);

        node.appendHead((HtmlAppender)second, (ChangeFlowBlock)third);
    }

    @Override
    public final void renderChild(ServiceStateListener element, final int depth) {
        Composer node = element.firstChild();

        // The closing tag is indented exactly when the first non-blank child was; an element with
        // only blank text gives null, which eliminate rejects.
        while (isBlankText(node)) //skip blank text at the start of the children
            node = node.nextSibling();

        if (eliminate(node))
            writeIndent(depth);

        element.appendTail((HtmlAppender)second, (ChangeFlowBlock)third);

        // Checked only when a preserving element closes. A nested preserving element keeps the
        // flag on until no preserving ancestor remains.
        if (preserveWhitespace && element.tag.is(64)) {
            element = element.parent;
            while (element != null) {
                if ((element.tag.options & 0x40) != 0)
                    return; //an ancestor still preserves whitespace
                element = element.parent;
            }
            
            preserveWhitespace = false;
        }
    }

    @Override
    public final void renderFrame(final TextNode node, final int options, final int depth) {
        int textOptions;
        
        if (preserveWhitespace)
            textOptions = 0;
        else {
            final ServiceStateListener parent = node.parent;
            final boolean isWhitespaceSensitive = isWhitespaceSensitive(parent);
            textOptions = 4;

            if (isWhitespaceSensitive) {
                final Composer prev = node.previousSibling(), next = node.nextSibling();
                
                // Example: the sole text of a block parent has null prev and next, giving 12, then
                // 12 | 0x10 = 28.
                if ((!(prev instanceof ServiceStateListener) || isWhitespaceSensitive(prev)) && (prev == null || (!(prev instanceof TextNode)) && eliminate(prev)))
                    textOptions = 12;
                    
                if (next == null || (!(next instanceof TextNode)) && eliminate(next))
                    textOptions |= 0x10;
            }

            // Blank text is never indented here; non-blank text is indented only under a block
            // parent when eliminate agrees.
            if (!StringHelper.isBlank(node.getText()) && isWhitespaceSensitive(node.parent) && eliminate(node))
                writeIndent(depth);
        }

        super.renderFrame(node, textOptions, depth);
    }

    public WhitespaceCollapser(final Object root, final Object accumulator, final Object settings) {
        super(root, accumulator, settings);
    }
}
