// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo:convenientbanner, not served by any registry): hands a new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
