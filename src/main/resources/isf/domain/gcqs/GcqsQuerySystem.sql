-- Schema and rows of the shipped query catalogue (isf.domain.gcqs.GcqsQuerySystem in
-- isf-properties.xml). The connection URL runs this script each time a connection opens, so it
-- may run many times: tables are created only if missing and rows are merged by key.
CREATE TABLE IF NOT EXISTS CUSTOMER (
  ID          INTEGER       PRIMARY KEY,
  NAME        VARCHAR(100)  NOT NULL,
  CITY        VARCHAR(60),
  CREATED_AT  TIMESTAMP     NOT NULL
);

CREATE TABLE IF NOT EXISTS PURCHASE_ORDER (
  ID             INTEGER        PRIMARY KEY,
  CUSTOMER_ID    INTEGER        NOT NULL REFERENCES CUSTOMER (ID),
  ORDERED_AT     TIMESTAMP      NOT NULL,
  DELIVERY_DATE  DATE,
  AMOUNT         DECIMAL(10,2)  NOT NULL,
  STATUS         VARCHAR(20)    NOT NULL,
  NOTES          VARCHAR(200)
);

MERGE INTO CUSTOMER (ID, NAME, CITY, CREATED_AT) KEY (ID) VALUES
  (1, 'José Núñez', 'Málaga', TIMESTAMP '2023-11-02 10:15:00'),
  (2, 'Ana "La Jefa" <Ruiz> & Cía', NULL, TIMESTAMP '2024-01-20 08:00:00'),
  (3, 'Björn Ødegård', 'São Paulo', TIMESTAMP '2024-03-05 17:45:30');

MERGE INTO PURCHASE_ORDER (ID, CUSTOMER_ID, ORDERED_AT, DELIVERY_DATE, AMOUNT, STATUS, NOTES) KEY (ID) VALUES
  (101, 1, TIMESTAMP '2024-02-10 09:30:00', DATE '2024-02-15', 120.50, 'DELIVERED', 'Entregar en recepción'),
  (102, 1, TIMESTAMP '2024-04-01 18:05:00', NULL, 75.00, 'PENDING', NULL),
  (103, 2, TIMESTAMP '2024-03-12 11:20:00', DATE '2024-03-20', 1999.99, 'DELIVERED', 'Fragile: "glass" <handle> & care'),
  (104, 3, TIMESTAMP '2024-05-03 07:45:10', NULL, 15.25, 'CANCELLED', 'Pedido cancelado por el cliente — reembolso'),
  (105, 2, TIMESTAMP '2024-05-20 14:00:00', DATE '2024-05-28', 310.00, 'SHIPPED', NULL);
