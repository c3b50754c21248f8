-- The server's database: each phone's last position under its location key.
CREATE DATABASE IF NOT EXISTS trackerdb;

CREATE TABLE IF NOT EXISTS trackerdb.rastreadorpessoal (
    placa VARCHAR(100) NOT NULL PRIMARY KEY,
    latitude VARCHAR(30),
    longitude VARCHAR(30),
    data VARCHAR(10),
    hora VARCHAR(8)
);

CREATE USER IF NOT EXISTS 'trackeruser'@'%' IDENTIFIED BY 'DB_PASSWORD_PLACEHOLDER';
CREATE USER IF NOT EXISTS 'trackeruser'@'localhost' IDENTIFIED BY 'DB_PASSWORD_PLACEHOLDER';
GRANT ALL PRIVILEGES ON trackerdb.* TO 'trackeruser'@'%';
GRANT ALL PRIVILEGES ON trackerdb.* TO 'trackeruser'@'localhost';
