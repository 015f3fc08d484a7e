// Stand-in for GroupIndexLib's SortHelper: gives each item the first letter of its sort field as its group tag
// (Chinese by the pinyin of its first character, through Android's ICU AlphabeticIndex; anything that is no
// letter goes to "#") and sorts the items by tag, "#" last, then by the field in Chinese collation order.
package com.othershe.groupindexlib.helper;

import android.icu.text.AlphabeticIndex;
import android.icu.text.Collator;
import android.icu.util.ULocale;

import com.othershe.groupindexlib.bean.BaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class SortHelper<T extends BaseItem> {
    private static AlphabeticIndex.ImmutableIndex<?> sIndex;

    /** The text an item is sorted and grouped by. */
    public abstract String sortField(T data);

    /** Tags every item, then sorts the list in place. */
    public void sortByLetter(List<T> data) {
        if (data == null) {
            return;
        }
        for (T item : data) {
            item.setTag(letterOf(sortField(item)));
        }
        final Collator collator = Collator.getInstance(ULocale.SIMPLIFIED_CHINESE);
        Collections.sort(data, (a, b) -> {
            int byTag = compareTags(a.getTag(), b.getTag());
            if (byTag != 0) {
                return byTag;
            }
            return collator.compare(String.valueOf(sortField(a)), String.valueOf(sortField(b)));
        });
    }

    /** The tag of each item, in list order (call sortByLetter first). */
    public List<String> getTags(List<T> data) {
        List<String> tags = new ArrayList<>();
        if (data != null) {
            for (T item : data) {
                tags.add(item.getTag() != null ? item.getTag() : letterOf(sortField(item)));
            }
        }
        return tags;
    }

    private static int compareTags(String a, String b) {
        boolean aOther = "#".equals(a);
        boolean bOther = "#".equals(b);
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        return a.compareTo(b);
    }

    /** "A".."Z" for text starting with a Latin letter or a Han character, else "#". */
    public static String letterOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        String first = text.trim().substring(0, text.trim().offsetByCodePoints(0, 1));
        char c = first.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? first.toUpperCase(Locale.ROOT) : "#";
        }
        String label = index().getBucket(index().getBucketIndex(first)).getLabel();
        return label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z' ? label : "#";
    }

    private static synchronized AlphabeticIndex.ImmutableIndex<?> index() {
        if (sIndex == null) {
            sIndex = new AlphabeticIndex<>(ULocale.SIMPLIFIED_CHINESE).addLabels(ULocale.ENGLISH)
                    .buildImmutableIndex();
        }
        return sIndex;
    }
}
