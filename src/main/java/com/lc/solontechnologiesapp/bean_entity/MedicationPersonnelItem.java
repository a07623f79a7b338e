/*
 * Holds one person record with name, status and ID card number, plus a UI selection flag.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class MedicationPersonnelItem implements Serializable {
    public String id;
    public String name;
    public String status;
    public String id_card;

    public boolean isSelected;
}
