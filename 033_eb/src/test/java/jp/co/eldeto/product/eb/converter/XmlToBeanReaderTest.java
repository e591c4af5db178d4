package jp.co.eldeto.product.eb.converter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Mockup data read into a bean the way the generated mockup controllers read it: a classpath XML
 * file whose root element is named like the file.
 */
public class XmlToBeanReaderTest {

	public static class Order {
		private String title;
		private String note;
		private String empty;
		private Customer customer;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getNote() { return note; }
		public void setNote(String note) { this.note = note; }
		public String getEmpty() { return empty; }
		public void setEmpty(String empty) { this.empty = empty; }
		public Customer getCustomer() { return customer; }
		public void setCustomer(Customer customer) { this.customer = customer; }
	}

	public static class Customer {
		private String name;
		private Address address;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Address getAddress() { return address; }
		public void setAddress(Address address) { this.address = address; }
	}

	public static class Address {
		private String city;
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
	}

	@Test
	public void indentedDataWithEntitiesCdataAndNestedObjectsFillsTheBean() {
		// The resource path is relative to the classpath root, with no leading slash. The file's
		// root element is named like the file ("Order").
		Order order = (Order) new XmlToBeanReader("jp/co/eldeto/product/eb/converter/Order.xml",
				Order.class.getName()).parse();
		// Entities are decoded ("Tom & Jerry") and CDATA is taken as-is ("a<b"). Indentation
		// around nested elements must not end up in the values.
		assertEquals("Tom & Jerry", order.getTitle());
		assertEquals("a<b", order.getNote());
		// An empty element gives "" rather than null.
		assertEquals("", order.getEmpty());
		// The nested Customer is created and set through setCustomer, because Order starts with a
		// null customer.
		assertEquals("Ann", order.getCustomer().getName());
	}
}
