/*
 * Wraps one discretionary base entry. The class is Serializable, and its only field's type is
 * Serializable too, so a whole entry can go into an Intent or Bundle.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * A discretionary entry, carrying its base page.
 */
public class LawCaseDiscretionaryDTO implements Serializable {

    private LawCaseDiscretionaryBaseEntity cmLawcaseDiscretionaryBasePage;

    public LawCaseDiscretionaryBaseEntity getCmLawcaseDiscretionaryBasePage() {
        return cmLawcaseDiscretionaryBasePage;
    }

    public void setCmLawcaseDiscretionaryBasePage(LawCaseDiscretionaryBaseEntity cmLawcaseDiscretionaryBasePage) {
        this.cmLawcaseDiscretionaryBasePage = cmLawcaseDiscretionaryBasePage;
    }
}
