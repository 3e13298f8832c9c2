/*
 * Checks ZClass.copyClass: between two Accounts every getter/setter property, including the int
 * and boolean ones, reaches the target, while copying an Account into an Owner changes nothing
 * even though both classes have an owner property.
 */
package com.pelvarex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZClassTest {

    public static class Account {

        private String owner;
        private int balance;
        private boolean active;

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    public static class Owner {

        private String owner = "someone";

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }
    }

    @Test
    public void copiesEveryPropertyBetweenBeansOfOneClassOnly() {
        Account source = new Account();
        source.setOwner("Ana");
        source.setBalance(40);
        source.setActive(true);
        Account target = new Account();
        // The target starts with null, 0 and false, so each assertion below proves that a value
        // was copied.
        ZClass.copyClass(source, target);
        assertEquals("Ana", target.getOwner());
        assertEquals(40, target.getBalance());
        assertEquals(true, target.isActive());

        // Owner starts as someone; keeping that value after the copy shows that properties are not
        // matched by name across classes.
        Owner other = new Owner();
        ZClass.copyClass(source, other);
        assertEquals("someone", other.getOwner());
    }
}
